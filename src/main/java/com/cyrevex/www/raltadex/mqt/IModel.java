/*
 * Marker interface for model classes such as ChatRoomModel; it declares no methods.
 */
package com.cyrevex.www.raltadex.mqt;

public interface IModel {
	
}

/*
 * Marker interface for the views a presenter attaches; it declares no methods.
 */
package com.cyrevex.www.raltadex.mqt;

public interface IView {
	
}

/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.cyrevex.www.raltadex.bean;

public class MessageBean {
}

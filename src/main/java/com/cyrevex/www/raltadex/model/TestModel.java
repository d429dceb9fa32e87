/*
 * Declares an empty public model class with no fields or methods.
 */
package com.cyrevex.www.raltadex.model;

public class TestModel {

}

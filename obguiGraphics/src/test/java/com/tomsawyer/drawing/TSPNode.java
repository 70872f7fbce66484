/*
 * Declares an empty public class with no fields or methods.
 */
package com.tomsawyer.drawing;

public class TSPNode {}

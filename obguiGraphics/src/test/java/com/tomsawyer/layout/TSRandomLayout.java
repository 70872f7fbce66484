/*
 * Declares an empty public class with no fields or methods.
 */
package com.tomsawyer.layout;

public class TSRandomLayout {}

/*
 * An empty class whose compiled file TSUtilitiesTest hides, then restores.
 */
package com.tomsawyer.util;

public class TSVersion {}

/*
 * Declares an empty class with no fields or methods.
 */
package com.prirenia.BGL_2020.model;

public class Participant {
}

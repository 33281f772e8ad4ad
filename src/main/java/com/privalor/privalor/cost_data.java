/*
 * Declares cost_data, a public class with no fields or methods.
 */
package com.privalor.privalor;

public class cost_data {
}

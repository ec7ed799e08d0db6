/*
 * Empty class that declares no fields or methods, so it holds no state.
 */
package com.brimedor.smartbulb2.db;

public class BulbModelHolder {
}

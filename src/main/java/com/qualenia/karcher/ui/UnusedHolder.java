/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.qualenia.karcher.ui;

class UnusedHolder {
}

/*
 * Class with no fields and no behavior beyond its package-private no-argument constructor.
 */
package com.qualenia.karcher.ui;

class EmptyHolder {
    EmptyHolder() {
    }
}

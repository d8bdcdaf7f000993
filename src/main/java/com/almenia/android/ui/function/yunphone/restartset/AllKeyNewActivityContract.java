/*
 * Declares an empty interface with no members to implement.
 */
package com.almenia.android.ui.function.yunphone.restartset;

public interface AllKeyNewActivityContract {
}

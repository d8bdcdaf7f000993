/*
 * Callback AdManager calls once a new-user event ad request fails or returns a response.
 */
package com.almenia.ad.data.inf;

public interface NewUserResponseListener {
   void onComplete();
}

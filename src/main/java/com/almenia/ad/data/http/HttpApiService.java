/*
 * Empty interface that declares no methods or constants.
 */
package com.almenia.ad.data.http;

public interface HttpApiService {
}

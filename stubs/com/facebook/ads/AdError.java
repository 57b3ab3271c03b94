// Stand-in for Audience Network's AdError: what onError receives.
package com.facebook.ads;

/**
 * This carries no code or message, unlike the real AdError, which has getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}

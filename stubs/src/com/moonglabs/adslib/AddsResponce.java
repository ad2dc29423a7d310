/*
 * Stand-in for the maker's ad library, which no registry serves. Only the members the game calls.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

/**
 * Receives the answer to an ad request.
 */
public interface AddsResponce {

    /**
     * data holds the ad's Image at 0 and its link as a String at 1.
     */
    void adsReceived(Vector data);

    void adsReceivedError(int errorCode);
}

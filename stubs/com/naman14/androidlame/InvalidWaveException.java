// Stand-in for AndroidLame's InvalidWaveException (not served): thrown when a file is not a PCM WAVE file.
package com.naman14.androidlame;

public class InvalidWaveException extends Exception {
    public InvalidWaveException(String message) {
        super(message);
    }
}

package com.nd.apm;

/**
 * The upload strategy the APM core hands a loader with IQCLoader.onUpload.
 */
public class Strategy {
}

package com.fyber.requesters;

/** Stand-in for Fyber's request errors (see com.fyber.Fyber). */
public enum RequestError {
    SDK_NOT_STARTED, CONNECTION_ERROR
}

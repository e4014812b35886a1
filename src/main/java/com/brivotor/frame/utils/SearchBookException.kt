package com.brivotor.frame.utils

/**
 * A source's page could not be fetched or read as the rules expect.
 */
class SearchBookException(msg: String) : Exception(msg)

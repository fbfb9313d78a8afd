/*
 * Stand-in for com.danga.MemCached.MemCachedClient, which no registry serves:
 * it hands all work on to its successor, com.whalin.MemCached.MemCachedClient.
 */
package com.danga.MemCached;

public class MemCachedClient extends com.whalin.MemCached.MemCachedClient {
}

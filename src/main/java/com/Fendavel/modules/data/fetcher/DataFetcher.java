/*
 * Single-method contract: DataModuleImpl creates an implementation reflectively and returns what
 * get() yields.
 */
package com.Fendavel.modules.data.fetcher;

public interface DataFetcher<OUTPUT> {
    OUTPUT get();
}

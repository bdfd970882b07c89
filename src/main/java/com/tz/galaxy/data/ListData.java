/*
 * Generic page wrapper holding records of type T and paging counts.
 */
package com.tz.galaxy.data;

import java.util.List;

public class ListData<T> {
    public List<T> records;
    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
}

/*
 * Stand-in for the carousel library (com.bigkoo.convenientbanner), which no registry serves here:
 * makes one page holder for each page the banner shows.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}

// Stand-in for com.bbb.bpen.common.BijiListType (a bluetooth pen SDK no registry serves): the
// papers the pen knows, by paper type: the name of its page images and its size.
package com.bbb.bpen.common;

public class BijiListType {

    public static final String[] __paper_name = {"A5"};

    /** Width and height of each paper, in the units of the pen's coordinates (mm). */
    public static final float[][] __paper_size = {{148f, 210f}};
}

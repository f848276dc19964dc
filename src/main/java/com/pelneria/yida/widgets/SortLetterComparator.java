/*
 * Orders TagSelectDoubleModel items by their sort letters, putting "@" ahead of every other group
 * and "#" after every other group, and comparing the remaining groups as plain strings. Equal
 * groups compare as 0, so a stable sort keeps the items within a group in their input order.
 */
package com.pelneria.yida.widgets;

import com.pelneria.yida.models.TagSelectDoubleModel;

import java.util.Comparator;

/**
 * 根据TagSelectDoubleModel
 */
public class SortLetterComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        // The raw Comparator casts both arguments, so any other element type throws
        // ClassCastException.
        return this.compareSortLetters((TagSelectDoubleModel) o1, (TagSelectDoubleModel) o2);
    }

    /**
     * 可以这样理解,@和#单独放置,@优先级最高,#最低
     * 
     * @param tagModel1
     * @param tagModel2
     * @return 排序结果
     */
    public int compareSortLetters(TagSelectDoubleModel tagModel1, TagSelectDoubleModel tagModel2)
    {
        int result;
        // A null sort letter on the first model throws NullPointerException here; equal groups,
        // including both "@" or both "#", stop at this check.
        if (tagModel1.getSortLetters().equals(tagModel2.getSortLetters()))
        {
            // 相同的分组视为相等
            result = 0;
        }
        else if (tagModel1.getSortLetters().equals("@") || tagModel2.getSortLetters().equals("#"))
        {
            // @开头的往前排放
            result = -1;
        }
        else if (tagModel1.getSortLetters().equals("#") || tagModel2.getSortLetters().equals("@"))
        {
            // Mirror of the branch above: "#" on the left or "@" on the right gives 1, so "#"
            // against "@" fails the check above and returns 1 here.
            result = 1;
        }
        else
        {
            // Ordinary groups use String.compareTo, which returns the character difference, so "B"
            // against "A" gives 1.
            result = tagModel1.getSortLetters().compareTo(tagModel2.getSortLetters());
        }
        return result;
    }
}

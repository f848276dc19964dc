/*
 * Deletes one category of stored messages on a worker thread and marks the fragment as clearing
 * while it runs. The fragment's handler gets code 1001053 only when the delete succeeds.
 */
package com.pelneria.yida.fashionclub;

import com.pelneria.yida.fragments.PrivateLetterFragment;

class ClearCategoryTask implements Runnable
{
    final PrivateLetterFragment fragment;
    private final int category;

    ClearCategoryTask(PrivateLetterFragment messagecenterfragment, int i)
    {
        fragment = messagecenterfragment;
        category = i;
    }

    @Override
    public void run()
    {
        // The flag is reset in the finally block, so it returns to false even when the delete
        // throws.
        fragment.isClearing = true;
        try
        {
            // each argument completes an item_type condition
            if(category == 0)
            {
                fragment.messageDb.deleteByItemType("'att'");
            } else
            if(category == 1)
            {
                fragment.messageDb.deleteByItemType("'comm' OR item_type='comms'");
            } else
            {
                // Any category other than 0 or 1, including a negative one, falls through to this
                // branch.
                fragment.messageDb.deleteByItemType("'mess'");
            }
            fragment.handler.sendEmptyMessage(1001053);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            fragment.isClearing = false;
        }
    }
}

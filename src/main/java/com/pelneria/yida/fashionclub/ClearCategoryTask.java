package com.pelneria.yida.fashionclub;

class ClearCategoryTask implements Runnable
{
    final MessageCenterFragment fragment;
    private final int category;

    ClearCategoryTask(MessageCenterFragment messagecenterfragment, int i)
    {
        fragment = messagecenterfragment;
        category = i;
    }

    @Override
    public void run()
    {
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

/*
 * Fetches comments for the view's product through req_C102 with the fixed arguments 0 and 100,
 * parsed as CommentBean items. handle passes the list to initValue only on success. Failures are
 * ignored without a toast, and the view gets no progress callbacks.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.CommentBean;
import com.bean.GoodsBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.ralvoro.net.Task;

import java.util.ArrayList;

public class GetCommentP extends BaseP<GetCommentP.GetCommentV> {

    int what;

    @Override
    public void handle(Message msg) {
       if (msg.what == what){
           if (msg.arg1 ==0){
               ArrayList<CommentBean> value = (ArrayList<CommentBean>) msg.obj;
               mBaseV.initValue(value);
           }

       }
    }

    @Override
    public void start() {
        GoodsBean goodsBean = mBaseV.getValue();
        what = Task.create()
                .setRes(R.array.req_C102, goodsBean.productId, 0, 100)
                .setArrayClass()
                .setClazz(CommentBean.class)
                .start();

    }




    public interface GetCommentV extends BaseV{
        void initValue(ArrayList<CommentBean> value);

        GoodsBean getValue();

    }
}

/*
 * Validates a shipping address from the view and, if it is complete, submits it with the user
 * number through req_C122. start checks the fields in order and shows only the first missing one
 * as a toast, sending nothing. handle matches the reply by mWhat, stops progress and calls toNext
 * only on success.
 */
package com.telbelix.service.shop;

import android.os.Message;

import com.bean.AddressBean;
import com.evmelor.user.R;
import com.telbelix.BaseP;
import com.telbelix.BaseV;
import com.user.Configs;
import com.ralvoro.XApp;
import com.ralvoro.net.Task;

public class AddAddressP extends BaseP<AddAddressP.AddAddressV> {

    int mWhat;

    @Override
    public void handle(Message msg) {
        if (mWhat == msg.what) {
            mBaseV.stopP();
            // A failed reply only stops the progress indicator; no error message is shown.
            if (msg.arg1 == 0) {

                mBaseV.toNext();
                System.out.println("----------");
            }
        }
    }

    @Override
    public void start() {
        AddressBean address = mBaseV.getAddress();
        // A field counts as missing when it is empty or null. "".equals(null) is false, so the
        // null test after it still catches null without throwing.
        if ("".equals(address.getUserName()) || address.getUserName() == null) {
            XApp.showToast("收货人姓名不能为空");
        } else if ("".equals(address.getPhone()) || address.getPhone() == null) {
            XApp.showToast("联系电话不能为空");
        } else if ("".equals(address.getProvinceCode()) || address.getProvinceCode() == null
                || "".equals(address.getCityCode()) || address.getCityCode() == null
                || "".equals(address.getDistrictCode()) || address.getDistrictCode() == null) {
            // If any one of the province, city and district codes is missing, this single region
            // message is shown.
            XApp.showToast("所在区域不能为空");
        } else if ("".equals(address.getReceiptAddress()) || address.getReceiptAddress() == null) {
            XApp.showToast("请输入详细地址");
        } else {
            mBaseV.startP();
            mWhat = Task.create()
                    .setRes(R.array.req_C122, Configs.getUserNo())
                    .setArgs(mBaseV.getAddress())
                    .start();
        }
    }


    public interface AddAddressV extends BaseV {
        AddressBean getAddress();

        void startP();

        void stopP();

        void toNext();

    }
}

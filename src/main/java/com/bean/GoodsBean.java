/*
 * Holds a product entry with price, picture, detail, review and quantity fields, plus two view
 * flags that are turned into string codes.
 */
package com.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsBean implements Serializable {
    public String orderDetailNo; // 购买记录编号
    public String productId; // ID
    public String productName; // 名称
    public String productPrice; // 现价
    public String oriPrice; // 原价
    public String productPic; // 图片
    public String productDetail; // 详情
    public String productSpecification; // 规格参数
    public ArrayList<String> productDetailList;
    public String productType; // 商品分类
    public String evaluateContent; // 评价内容
    public String evaluateTime; // 评价时间
    public int productNum; //数量
    public String getOriPrice() {
        return oriPrice;
    }

    /**
     * 状态 d2: 商品已下架
     */
    public String status;

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Appends " (已下架)" when isEnable() is false, so this returns a display name rather than the
     * stored field. A null productName comes back as the text "null".
     */
    public String getProductName() {
        return productName + (isEnable() ? "" : " (已下架)");
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    /**
     * Only status "d2" disables the product; any other status, null included, counts as enabled.
     */
    public boolean isEnable() {
        return !"d2".equals(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getProductSpecification() {
        return productSpecification;
    }

    public void setProductSpecification(String productSpecification) {
        this.productSpecification = productSpecification;
    }

    // 是否显示编辑按钮
    public boolean isShow = true;

    /**
     * Returns the opposite of isShow(): with the isShow field true, this gives "-1" and isShow()
     * gives "1". The isShow method and the public isShow field share a name, and the field holds
     * the state.
     */
    public String isEdit() {
        return isShow ? "-1" : "1";
    }

    public String isShow() {
        return isShow ? "1" : "-1";
    }

    // 是否选中
    public boolean isCheck = false;

    /**
     * Uses "1"/"0", unlike the "1"/"-1" pair used for isShow.
     */
    public String isCheck() {
        return isCheck ? "1" : "0";
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }
}

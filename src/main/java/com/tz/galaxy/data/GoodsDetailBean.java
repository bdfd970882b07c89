/*
 * Serializable product detail record: names, prices, stock, texts, media strings, shipping
 * address, shop, rebate and fragment fields, a SKU list, a specification list and a nested
 * shipping template. TransportBean holds the template and its transfees list holds TransfeesBean
 * fee rows, so the data path runs product, then transport, then transfees, each reached through
 * its getter. getRebateLabel builds the same label format as GoodsBean from the same two rebate
 * fields. Every list and nested object is null until set, so callers must check for null before
 * iterating or reading deeper.
 */
package com.tz.galaxy.data;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {
    /**
     * Public field with no accessor, unlike most fields here; it defaults to 0 when unset.
     */
    public int activityZone;
   //商品名
    private String prodName;
    private double price;
   //详情描述
    private String content;
     /**
      * oriPrice and price are independent doubles; nothing in this class keeps one above the
      * other.
      */
     private double oriPrice;
    private int soldNum;
    /**
     * Stock count stored beside soldNum; the shown code derives nothing from the two, such as
     * remaining stock.
     */
    private int totalStocks;
 //总计
    private String totalAmount;
    //其中每单返
    private String discountAmout;
    /**
     * Int flag whose values the shown code never interprets; it defaults to 0 when not set.
     */
    private int isDiscount;
    private String fragmentLabel;//碎片奖励
    /**
     * An int code kept with the fragmentLabel text; neither is computed from the other.
     */
    private int fragmentZone;
    private int prodId;
    /**
     * shopId and shopName are stored separately, and nothing here checks that they refer to the
     * same shop.
     */
    private int shopId;
    private int categoryId;
    private int prodType;
      /**
       * A single string; as with imgs, this class does no parsing of it.
       */
      private String videos;
      //连接
    private String productLink;
    private int rebateNum;
    private double rebateRate;
    private String brief;
    private String pic;
    /**
     * Kept as one string next to the single pic string; this class does not split it into separate
     * images.
     */
    private String imgs;
  //发货地址
    private String shippingAddress;
    /**
     * Public list of key and value specification pairs, null until assigned and with no accessor.
     */
    public List<SpecificationInfoList> specificationInfoList;

    private String shopName;//商家名字
    private int rebateZone;
    /**
     * Read and replaced whole through getSkuList and setSkuList; the getter returns the stored
     * list itself, so changes made through it show here.
     */
    private List<SkuListBean> skuList;

    /**
     * Shipping address as free text, separate from the transport template.
     */
    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public double getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(double rebateRate) {
        this.rebateRate = rebateRate;
    }

    /**
     * Same format as GoodsBean: rebateNum 2 and rebateRate 9.5 give 2件9.5折, and a whole rate of 9
     * gives 2件9.0折.
     */
    public String getRebateLabel() {
        return rebateNum+"件"+rebateRate+"折";
    }

    public void setRebateNum(int rebateNum) {
        this.rebateNum = rebateNum;
    }

    public int getRebateNum() {
        return rebateNum;
    }

    public int getRebateZone() {
        return rebateZone;
    }

    public void setRebateZone(int rebateZone) {
        this.rebateZone = rebateZone;
    }

    public int getFragmentZone() {
        return fragmentZone;
    }

    public void setFragmentZone(int fragmentZone) {
        this.fragmentZone = fragmentZone;
    }

    public String getFragmentLabel() {
        return fragmentLabel;
    }

    public void setFragmentLabel(String fragmentLabel) {
        this.fragmentLabel = fragmentLabel;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDiscountAmout() {
        return discountAmout;
    }

    public void setDiscountAmout(String discountAmout) {
        this.discountAmout = discountAmout;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getProductLink() {
        return productLink;
    }

    public void setProductLink(String productLink) {
        this.productLink = productLink;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public int getProdType() {
        return prodType;
    }

    public void setProdType(int prodType) {
        this.prodType = prodType;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(double oriPrice) {
        this.oriPrice = oriPrice;
    }

    public int getTotalStocks() {
        return totalStocks;
    }

    public void setTotalStocks(int totalStocks) {
        this.totalStocks = totalStocks;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the nested shipping template, or null when none was set; the field itself is
     * declared further down.
     */
    public TransportBean getTransport() {
        return transport;
    }

    public void setTransport(TransportBean transport) {
        this.transport = transport;
    }

    /**
     * Declared after its accessors; the placement has no effect on behaviour.
     */
    private TransportBean transport;

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    /**
     * Static nested shipping template, so it needs no GoodsDetailBean instance; it holds int
     * charge flags, free-shipping entries as strings and the structured fee rows in transfees.
     */
    public static class TransportBean implements Serializable {

        private int transportId;
        private String transName;
        private String createTime;
        private int shopId;
        /**
         * chargeType, isFreeFee and hasFreeCondition are int codes whose values the shown code
         * never checks.
         */
        private int chargeType;
        private int isFreeFee;
        private int hasFreeCondition;
        /**
         * Entries here are plain strings, while transfees holds structured TransfeesBean rows.
         */
        private List<String> transfeeFrees;
        private List<TransfeesBean> transfees;

        public int getTransportId() {
            return transportId;
        }

        public void setTransportId(int transportId) {
            this.transportId = transportId;
        }

        public String getTransName() {
            return transName;
        }

        public void setTransName(String transName) {
            this.transName = transName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public int getIsFreeFee() {
            return isFreeFee;
        }

        public void setIsFreeFee(int isFreeFee) {
            this.isFreeFee = isFreeFee;
        }

        public int getHasFreeCondition() {
            return hasFreeCondition;
        }

        public void setHasFreeCondition(int hasFreeCondition) {
            this.hasFreeCondition = hasFreeCondition;
        }

        public List<String> getTransfeeFrees() {
            return transfeeFrees;
        }

        public void setTransfeeFrees(List<String> transfeeFrees) {
            this.transfeeFrees = transfeeFrees;
        }

        public List<TransfeesBean> getTransfees() {
            return transfees;
        }

        public void setTransfees(List<TransfeesBean> transfees) {
            this.transfees = transfees;
        }

        /**
         * Fee row holding four int fee and piece fields, its own id, the transportId of its
         * template and an untyped city list; it computes no fee itself.
         */
        public static class TransfeesBean implements Serializable {

            private int continuousFee;
            private int continuousPiece;
            private int firstFee;
            private int firstPiece;
            private int transfeeId;
            private int transportId;
            /**
             * Elements are typed Object, so callers must cast each entry; the list is null until
             * set.
             */
            private List<Object> cityList;

            public int getTransfeeId() {
                return transfeeId;
            }

            public void setTransfeeId(int transfeeId) {
                this.transfeeId = transfeeId;
            }

            public int getTransportId() {
                return transportId;
            }

            public void setTransportId(int transportId) {
                this.transportId = transportId;
            }

            public int getContinuousPiece() {
                return continuousPiece;
            }

            public void setContinuousPiece(int continuousPiece) {
                this.continuousPiece = continuousPiece;
            }

            public int getFirstPiece() {
                return firstPiece;
            }

            public void setFirstPiece(int firstPiece) {
                this.firstPiece = firstPiece;
            }

            public int getContinuousFee() {
                return continuousFee;
            }

            public void setContinuousFee(int continuousFee) {
                this.continuousFee = continuousFee;
            }

            public int getFirstFee() {
                return firstFee;
            }

            public void setFirstFee(int firstFee) {
                this.firstFee = firstFee;
            }

            public List<Object> getCityList() {
                return cityList;
            }

            public void setCityList(List<Object> cityList) {
                this.cityList = cityList;
            }
        }
    }

    /**
     * An inner, not static, class: creating one needs an enclosing GoodsDetailBean, as in
     * outer.new SpecificationInfoList(), and it holds one key and value pair.
     */
    public class SpecificationInfoList implements Serializable {
        public String key;
        public String value;
    }

}

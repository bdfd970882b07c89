/*
 * Holds an order-confirmation summary as plain mutable state: order-wide money figures, a delivery
 * address, and a list of per-shop orders, each of which nests groups of cart items. The only
 * behaviour is storing and returning values, so nothing here checks that totals agree, that
 * amounts are non-negative, or that lists are non-null. The three levels (OrderConfirmBean,
 * ShopCartOrdersBean, ShopCartItemDiscountsBean) are linked only by list fields. To reach single
 * OrderItemBean entries, a reader walks shopCartOrders, then each shop's shopCartItemDiscounts,
 * then each group's shopCartItems.
 */
package com.tz.galaxy.data;

import java.util.List;

public class OrderConfirmBean {
    /**
     * Money fields are double, so sums can pick up binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004); round before displaying or comparing amounts.
     */
    private double balanceAmount;
    private double rebateReduce;
    private double actualTotal;
    private double total;
    private double orderReduce;
    /**
     * userAddr and shopCartOrders are null on a new instance until a setter runs, so callers must
     * check before use.
     */
    private AddressBean userAddr;
    private List<ShopCartOrdersBean> shopCartOrders;
    /**
     * coupons is typed Object, so its content has no fixed shape here; test its runtime type
     * before casting.
     */
    private Object coupons;
    /**
     * couponReduce and newCouponIds are public and have no accessors, unlike the other fields, so
     * code reads and writes them directly; code that works only through getters and setters will
     * not see them.
     */
    public double couponReduce;
    public String newCouponIds;
    private double balanceAmountAccount;
    private double totalDiscount;
    private int totalCount;
    private double zoneDiscount;

    public double getRebateReduce() {
        return rebateReduce;
    }

    public void setRebateReduce(double rebateReduce) {
        this.rebateReduce = rebateReduce;
    }

    public double getBalanceAmountAccount() {
        return balanceAmountAccount;
    }

    public void setBalanceAmountAccount(double balanceAmountAccount) {
        this.balanceAmountAccount = balanceAmountAccount;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public double getZoneDiscount() {
        return zoneDiscount;
    }

    public void setZoneDiscount(double zoneDiscount) {
        this.zoneDiscount = zoneDiscount;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public double getActualTotal() {
        return actualTotal;
    }

    public void setActualTotal(double actualTotal) {
        this.actualTotal = actualTotal;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public double getOrderReduce() {
        return orderReduce;
    }

    public void setOrderReduce(double orderReduce) {
        this.orderReduce = orderReduce;
    }

    public AddressBean getUserAddr() {
        return userAddr;
    }

    public void setUserAddr(AddressBean userAddr) {
        this.userAddr = userAddr;
    }

    public Object getCoupons() {
        return coupons;
    }

    public void setCoupons(Object coupons) {
        this.coupons = coupons;
    }

    public List<ShopCartOrdersBean> getShopCartOrders() {
        return shopCartOrders;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getShopCartOrders; null is accepted as is.
     */
    public void setShopCartOrders(List<ShopCartOrdersBean> shopCartOrders) {
        this.shopCartOrders = shopCartOrders;
    }

    /**
     * One shop's part of the order, with its own totals, transfee, shopReduce, remarks and
     * orderNumber, plus grouped items in shopCartItemDiscounts. As a static nested class it has no
     * link to an enclosing OrderConfirmBean and can be built on its own.
     */
    public static class ShopCartOrdersBean {
        private int shopId;
        private String shopName;
        private double actualTotal;
        private double total;
        private int totalCount;
        private double transfee;
        /**
         * discountReduce and couponReduce are Object here, while the top-level couponReduce is
         * double, so turning a shop value into a number needs a type check first.
         */
        private Object discountReduce;
        private Object couponReduce;
        private double shopReduce;
        private String remarks;
        private Object coupons;
        private String orderNumber;
        private List<ShopCartItemDiscountsBean> shopCartItemDiscounts;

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

        public double getActualTotal() {
            return actualTotal;
        }

        public void setActualTotal(double actualTotal) {
            this.actualTotal = actualTotal;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public double getTransfee() {
            return transfee;
        }

        public void setTransfee(double transfee) {
            this.transfee = transfee;
        }

        public Object getDiscountReduce() {
            return discountReduce;
        }

        public void setDiscountReduce(Object discountReduce) {
            this.discountReduce = discountReduce;
        }

        public Object getCouponReduce() {
            return couponReduce;
        }

        public void setCouponReduce(Object couponReduce) {
            this.couponReduce = couponReduce;
        }

        public double getShopReduce() {
            return shopReduce;
        }

        public void setShopReduce(double shopReduce) {
            this.shopReduce = shopReduce;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Object getCoupons() {
            return coupons;
        }

        public void setCoupons(Object coupons) {
            this.coupons = coupons;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public List<ShopCartItemDiscountsBean> getShopCartItemDiscounts() {
            return shopCartItemDiscounts;
        }

        public void setShopCartItemDiscounts(List<ShopCartItemDiscountsBean> shopCartItemDiscounts) {
            this.shopCartItemDiscounts = shopCartItemDiscounts;
        }

        /**
         * Groups cart items under one chooseDiscountItemDto, which is Object, so this class does
         * not fix the group key's shape. shopCartItems may be null or empty, and loops over it
         * must allow for both.
         */
        public static class ShopCartItemDiscountsBean {


            private Object chooseDiscountItemDto;
            private List<OrderItemBean> shopCartItems;


            public Object getChooseDiscountItemDto() {
                return chooseDiscountItemDto;
            }

            public void setChooseDiscountItemDto(Object chooseDiscountItemDto) {
                this.chooseDiscountItemDto = chooseDiscountItemDto;
            }

            public List<OrderItemBean> getShopCartItems() {
                return shopCartItems;
            }

            public void setShopCartItems(List<OrderItemBean> shopCartItems) {
                this.shopCartItems = shopCartItems;
            }
        }

    }
}

package com.syvitec.cmm.bean;

/**
 * Freight of an order (express price answer); declared by the confirm-order screen only.
 */
public class FreightBean {
}

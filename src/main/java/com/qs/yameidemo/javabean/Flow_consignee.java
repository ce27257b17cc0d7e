package com.qs.yameidemo.javabean;

/**
 * Shipping address held in Session.flow_consignee: the same keys as Consignee.
 */
public class Flow_consignee extends Consignee
{
}

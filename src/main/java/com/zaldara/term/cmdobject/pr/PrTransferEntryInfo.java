package com.zaldara.term.cmdobject.pr;

/**
 * 转机旅客的进港航段信息，与出港航段(PrTransferDeparturesInfo)内容相同
 */
public class PrTransferEntryInfo extends PrTransferDeparturesInfo {
}

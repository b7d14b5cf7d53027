/*
 * Holds an order with two id fields, its items, its item ids and a timestamp; Jackson ignores
 * unknown JSON properties when reading it.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Order {

	/**
	 * Both ids start at -1, so each getter can detect an unset id and fall back to the other
	 * field.
	 */
	long orderId = -1;
	long id = -1;
	String description;
	List<OrderItem> orderItems;
	/**
	 * orderItemsIds starts as an empty list while orderItems starts null.
	 */
	List<Long> orderItemsIds = new ArrayList<>();
	long timestamp;

	public String getDescription() {
		return description;
	}

	/**
	 * A negative id falls back to orderId; e.g. id -1 with orderId 42 gives 42, and when both are
	 * -1 the result is -1.
	 */
	public long getId() {
		return id < 0 ? orderId : id;
	}

	public long getOrderId() {
		return orderId < 0 ? id : orderId;
	}

	public List<OrderItem> getOrderItems() {
		return orderItems;
	}

	public List<Long> getOrderItemsIds() {
		return orderItemsIds;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderItems(List<OrderItem> orderItems) {
		this.orderItems = orderItems;
	}

	public void setOrderItemsIds(List<Long> orderItemsIds) {
		this.orderItemsIds = orderItemsIds;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return "Order{" +
				"orderId=" + orderId +
				", id=" + id +
				", description='" + description + '\'' +
				", orderItems=" + orderItems +
				", timestamp=" + timestamp +
				", orderItemsIds=" + orderItemsIds +
				'}';
	}
}

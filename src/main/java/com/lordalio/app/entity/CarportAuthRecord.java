package com.lordalio.app.entity;

/** Carport-owner authentication record: same fields as the car-owner one (status "0" review, "1" passed, "2" rejected + description). */
public class CarportAuthRecord extends CarAuthRecord {
}

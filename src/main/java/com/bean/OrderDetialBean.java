package com.bean;

import java.io.Serializable;

public class OrderDetialBean implements Serializable {
}

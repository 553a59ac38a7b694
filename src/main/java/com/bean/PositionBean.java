package com.bean;

import java.io.Serializable;

public class PositionBean implements Serializable {
}

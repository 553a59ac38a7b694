package com.bean;

import java.io.Serializable;

public class AreaBean implements Serializable {
}

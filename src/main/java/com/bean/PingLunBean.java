package com.bean;

import java.io.Serializable;

public class PingLunBean implements Serializable {
}

package com.rensalia.sdtimetasker.Bean;

//EventBus：指令数据有变化
public class ChangeDataBean {
}

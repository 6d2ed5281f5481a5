package com.Fendavel.UI.luck;

/**
 * 当用户查看未出生之前的运程数据
 */
public class LuckException extends RuntimeException{
}

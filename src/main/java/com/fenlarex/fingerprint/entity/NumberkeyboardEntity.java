/*
 * A plain mutable value object with an all-field constructor, getters and setters, and a toString
 * that prints every field for logging.
 */
package com.fenlarex.fingerprint.entity;

/**
 * 十二键键盘的实体类,包含按键的数字和字母
 */
public class NumberkeyboardEntity {
    private String number;
    private String letter;
    private boolean isNumber;

    public NumberkeyboardEntity(String number, String letter, boolean isNumber) {
        this.number = number;
        this.letter = letter;
        this.isNumber = isNumber;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isNumber() {
        return isNumber;
    }

    /**
     * This overload takes a boolean and sets the isNumber flag, not the number text.
     * setNumber(String) is the one that changes the text.
     */
    public void setNumber(boolean number) {
        isNumber = number;
    }

    @Override
    public String toString() {
        return "NumberkeyboardEntity{" +
                "number='" + number + '\'' +
                ", letter='" + letter + '\'' +
                ", isNumber=" + isNumber +
                '}';
    }
}

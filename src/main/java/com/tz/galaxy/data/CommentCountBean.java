/*
 * Rating summary with a float average score and int counts for all, negative, picture,
 * positive-rating, praise and secondary comments, exposed only through plain getters and setters.
 */
package com.tz.galaxy.data;

public class CommentCountBean {

    /**
     * A float, so a fractional average such as 4.5 keeps its decimal part; every other field here
     * is an int.
     */
    private float averageScore;
    /**
     * All the counts default to 0, so a summary that was never filled in reads as zero comments
     * rather than null.
     */
    private int negativeNumber;
    private int number;
    private int picNumber;
    private int positiveRating;
    private int praiseNumber;
    private int secondaryNumber;

    public float getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(float averageScore) {
        this.averageScore = averageScore;
    }

    public int getNegativeNumber() {
        return negativeNumber;
    }

    public void setNegativeNumber(int negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPicNumber() {
        return picNumber;
    }

    public void setPicNumber(int picNumber) {
        this.picNumber = picNumber;
    }

    public int getPositiveRating() {
        return positiveRating;
    }

    public void setPositiveRating(int positiveRating) {
        this.positiveRating = positiveRating;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getSecondaryNumber() {
        return secondaryNumber;
    }

    public void setSecondaryNumber(int secondaryNumber) {
        this.secondaryNumber = secondaryNumber;
    }
}

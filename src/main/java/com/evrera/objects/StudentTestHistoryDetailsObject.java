/*
 * Mutable holder for one answered question: the question text, four option texts each paired with
 * an int option id, an int for the correct answer and one for the student's answer, plus exam and
 * test ids and a question count. Callers create it empty, fill it with setters and read it back
 * with getters.
 */
package com.evrera.objects;

/**
 * One question of a taken online test: options, correct answer and the student's answer.
 */
public class StudentTestHistoryDetailsObject {

    private int examId;
    private int testId;
    private String testQuesion;
    private String testOptOne;
    private String testOptTwo;
    private String testOptThree;
    private String testOptFour;
    /**
     * Each option text has a matching int id in the field of the same ordinal, so option one's
     * text and id must be set together to stay paired; each id is 0 until set.
     */
    private int testOptOneId;
    private int testOptTwoId;
    private int testOptThreeId;
    private int testOptFourId;
    /**
     * testAnswer and userAnswer are stored independently, and nothing here checks that either one
     * matches one of the four option ids.
     */
    private int testAnswer;
    /**
     * The question count is stored per object, so each question of a test carries its own copy of
     * the total.
     */
    private int totalQuestion;
    private int userAnswer;

    /**
     * Leaves every String null and every int 0, so callers must set each field they later read.
     */
    public StudentTestHistoryDetailsObject() {
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getTestQuesion() {
        return testQuesion;
    }

    public void setTestQuesion(String testQuesion) {
        this.testQuesion = testQuesion;
    }

    public String getTestOptOne() {
        return testOptOne;
    }

    public void setTestOptOne(String testOptOne) {
        this.testOptOne = testOptOne;
    }

    public String getTestOptTwo() {
        return testOptTwo;
    }

    public void setTestOptTwo(String testOptTwo) {
        this.testOptTwo = testOptTwo;
    }

    public String getTestOptThree() {
        return testOptThree;
    }

    public void setTestOptThree(String testOptThree) {
        this.testOptThree = testOptThree;
    }

    public String getTestOptFour() {
        return testOptFour;
    }

    public void setTestOptFour(String testOptFour) {
        this.testOptFour = testOptFour;
    }

    public int getTestOptOneId() {
        return testOptOneId;
    }

    public void setTestOptOneId(int testOptOneId) {
        this.testOptOneId = testOptOneId;
    }

    public int getTestOptTwoId() {
        return testOptTwoId;
    }

    public void setTestOptTwoId(int testOptTwoId) {
        this.testOptTwoId = testOptTwoId;
    }

    public int getTestOptThreeId() {
        return testOptThreeId;
    }

    public void setTestOptThreeId(int testOptThreeId) {
        this.testOptThreeId = testOptThreeId;
    }

    public int getTestOptFourId() {
        return testOptFourId;
    }

    public void setTestOptFourId(int testOptFourId) {
        this.testOptFourId = testOptFourId;
    }

    public int getTestAnswer() {
        return testAnswer;
    }

    public void setTestAnswer(int testAnswer) {
        this.testAnswer = testAnswer;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public int getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(int userAnswer) {
        this.userAnswer = userAnswer;
    }
}

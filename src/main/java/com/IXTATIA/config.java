/*
 * Holds two string constants, implicitly public static final: a plain-text instructions paragraph
 * and an about text marked up with HTML breaks and a link, which needs HTML rendering.
 */
package com.IXTATIA;

public interface config {
	String INSTRUCTIONS_TEXT 	= "This Ronaldo quiz is for the fans of Christiano Ronaldo and lays emphasis on " +
             "who is his biggest fan. The more correct answers proves how big fan you really are.This application basically " +
             "consists of multiple choice questions about Ronaldo." ;
	
	String ABOUT	= "CR7 Quiz Game 1.0<br><br>(c) and TM 2011 Example Media Co.<br><br>Developed By:<br>Sample Studio Inc<br><br>More CR7 mobile game<br><a href='http://games.example' style='color:white'>Tap Here</a>";
	
}

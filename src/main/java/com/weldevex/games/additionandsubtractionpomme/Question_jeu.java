package com.weldevex.games.additionandsubtractionpomme;

/**
 * One question of a game: the operands a and b, the expected result, and the four answer choices
 * shown on the buttons.
 */
public class Question_jeu {
	int a;
	int b;
	int resultat;
	int reponse1;
	int reponse2;
	int reponse3;
	int reponse4;

	public int getA() {
		return a;
	}

	public void setA(int a) {
		this.a = a;
	}

	public int getB() {
		return b;
	}

	public void setB(int b) {
		this.b = b;
	}

	public int getResultat() {
		return resultat;
	}

	public void setResultat(int resultat) {
		this.resultat = resultat;
	}

	public int getReponse1() {
		return reponse1;
	}

	public void setReponse1(int reponse1) {
		this.reponse1 = reponse1;
	}

	public int getReponse2() {
		return reponse2;
	}

	public void setReponse2(int reponse2) {
		this.reponse2 = reponse2;
	}

	public int getReponse3() {
		return reponse3;
	}

	public void setReponse3(int reponse3) {
		this.reponse3 = reponse3;
	}

	public int getReponse4() {
		return reponse4;
	}

	public void setReponse4(int reponse4) {
		this.reponse4 = reponse4;
	}
}

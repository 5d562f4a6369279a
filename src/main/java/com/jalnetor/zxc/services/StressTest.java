/*
 * Generates load against WebServiceHelperThread by starting one thread per simulated user. Each
 * thread logs in and then times repeated remote calls, writing a CSV of start and end offsets
 * named after its thread id. Offsets are milliseconds since the loop iteration that created the
 * thread. The static getters build one-element lists of sample beans with fixed values. The timed
 * run variant picks one of these lists by thread id before it loops on downloadData.
 */
package com.jalnetor.zxc.services;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.message.IZXData;
import com.jalnetor.renovation.util.SaltedMd5;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StressTest {

	public static final List<IzxAccounting> getAccounting() {
		IzxAccounting izxAccounting = new IzxAccounting();
		izxAccounting.setProjectIzxid(3L);
		izxAccounting.setIzxid(2900000001L);
		izxAccounting.setOwner(3L);
		izxAccounting.setType(1);
		izxAccounting.setAmount(369.0);
		izxAccounting.setPhaseIzxid(1L);
		izxAccounting.setBugetItemIzxid(1L);
		izxAccounting.setCompletedAt(1366280100000L);
		izxAccounting.setStatus(2);
		izxAccounting.setIsDeleted(0);
		List<IzxAccounting> izxAccountingList = new ArrayList<IzxAccounting>();
		izxAccountingList.add(izxAccounting);
		return izxAccountingList;
	}

	public static final List<IzxBuget> getBuget() {
		IzxBuget izxBuget = new IzxBuget();
		izxBuget.setProjectIzxid(3L);
		izxBuget.setIzxid(290000000300000001L);
		izxBuget.setBugetName("代办");
		izxBuget.setPrice(180.0);
		izxBuget.setNumber(2);
		izxBuget.setAmount(360.0);
		izxBuget.setPhaseIzxid(1L);
		izxBuget.setBugetItemIzxid(5L);
		izxBuget.setStatus(2);
		izxBuget.setIsDeleted(0);
		List<IzxBuget> izxBugetList = new ArrayList<IzxBuget>();
		izxBugetList.add(izxBuget);
		return izxBugetList;
	}

	public static final List<IzxDiary> getDiary() {
		IzxDiary izxDiary = new IzxDiary();
		izxDiary.setProjectIzxId(3L);
		izxDiary.setIzxId(2900000001L);
		izxDiary.setCompletedAt(1366280100000L);
		izxDiary.setDiaryContent("同咯了");
		izxDiary.setDiaryName("看看咯");
		izxDiary.setDiaryCreator(2L);
		izxDiary.setStatus(2);
		izxDiary.setIsDeleted(0);
		List<IzxDiary> izxDiaryList = new ArrayList<IzxDiary>();
		izxDiaryList.add(izxDiary);
		return izxDiaryList;
	}

	public static final List<IzxShopping> getShopping() {
		IzxShopping izxShopping = new IzxShopping();
		izxShopping.setProjectIzxid(3L);
		izxShopping.setIzxid(2900000001L);
		izxShopping.setShoppingName("嗯哦哦");
		izxShopping.setPrice(23.0);
		izxShopping.setNumber(1);
		izxShopping.setAmount(23.0);
		izxShopping.setDescription("搜狗");
		izxShopping.setIsCompleted(0);
		izxShopping.setStatus(2);
		izxShopping.setIsDeleted(0);
		izxShopping.setShoppingCreator(12L);
		izxShopping.setShoppingOwner(12L);
		izxShopping.setIsShowed(0);
		List<IzxShopping> izxShoppingList = new ArrayList<IzxShopping>();
		izxShoppingList.add(izxShopping);
		return izxShoppingList;
	}

	public static final List<IzxTodo> getTodo() {
		IzxTodo izxTodo = new IzxTodo();
		izxTodo.setProjectIzxid(3L);
		izxTodo.setIzxid(2900000001L);
		izxTodo.setTodoContent("楼下");
		izxTodo.setTodoOwner(3L);
		izxTodo.setTodoCreator(3L);
		izxTodo.setIsCompleted(0);
		izxTodo.setStatus(2);
		izxTodo.setIsDeleted(0);
		izxTodo.setIsShowed(0);
		List<IzxTodo> izxTodoList = new ArrayList<IzxTodo>();
		izxTodoList.add(izxTodo);
		return izxTodoList;
	}

	public static void main(String[] args) {
		// Starts 5 users, each looping for 300 seconds.
		run(5,300);
	}

	/**
	 * Each thread performs a fixed 1000 address queries rather than running for a set duration.
	 */
	public static void run(int numUser) {

		for (int i = 0; i < numUser; i++) {
			// init is taken in the loop before the thread starts, so recorded offsets include the
			// thread's startup delay.
			final long init = Calendar.getInstance().getTimeInMillis();
			Thread _thread = new Thread(new Runnable() {
				public void run() {
					try {
						// Naming the file by thread id gives each concurrent thread its own CSV;
						// an existing file of the same name is overwritten.
						FileWriter writer = new FileWriter("C:/Tools/output/timer"
								+ Thread.currentThread().getId() + ".csv");
						PrintWriter out = new PrintWriter(writer);
						out.append("start,end\n");
						// start intensive testing
						Long terminalNo = 3L;
						String encryptPwd = SaltedMd5.saltedMd5("test23",
								"PASSWORD_PLACEHOLDER");
						try {
							WebServiceHelperThread.login("test23", encryptPwd,
									terminalNo);
							System.out.println("success");
						} catch (WebServiceException ex) {
							System.out.println("wrong username or password");
							out.close();
							writer.close();
							return;
						}
						for (int j = 0; j < 1000; j++) {
							long start = Calendar.getInstance()
									.getTimeInMillis() - init;
							// 搜房地址
							WebServiceHelperThread.addressQuery("扬州");

							long end = Calendar.getInstance()
									.getTimeInMillis() - init;
							// Each row is the call's start and end offset from init, so end minus
							// start is that call's duration.
							out.append(start + "," + end + "\n");
						}
						out.close();
						writer.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			});
			_thread.start();
		}
	}

	public static void run(int numUser, int seconds) {

		for (int i = 0; i < numUser; i++) {
			final long init = Calendar.getInstance().getTimeInMillis();
			Thread _thread = new Thread(new Runnable() {
				public void run() {
					try {
						FileWriter writer = new FileWriter("C:/Tools/output/timer"
								+ Thread.currentThread().getId() + ".csv");
						PrintWriter out = new PrintWriter(writer);
						out.append("start,end\n");
						// start intensive testing
						Long terminalNo = 3L;
						String encryptPwd = SaltedMd5.saltedMd5("test23",
								"PASSWORD_PLACEHOLDER");
						try {
							WebServiceHelperThread.login("test23", encryptPwd,
									terminalNo);
							System.out.println("success");
						} catch (WebServiceException ex) {
							System.out.println("wrong username or password");
							out.close();
							writer.close();
							return;
						}
						WebServiceHelperThread.setAPP_PATH("C:/Tools/output/3");
						IZXData dataSend = new IZXData();
						// Thread id modulo 5 selects one of the five sample lists; for example, id
						// 12 gives 2, which selects the accounting list.
						switch ((int) Thread.currentThread().getId()%5) {
						case 0:
							dataSend.setIzxDiaryList(getDiary());
							break;
						case 1:
							dataSend.setIzxBugetList(getBuget());
							break;
						case 2:
							dataSend.setIzxAccountingList(getAccounting());
							break;
						case 3:
							dataSend.setIzxTodoList(getTodo());
							break;
						case 4:
							dataSend.setIzxShoppingList(getShopping());
							break;
						}
						long now;
						do {
							long start = Calendar.getInstance().getTimeInMillis() - init;
							// grabs info from project_izxid 3 database
							WebServiceHelperThread.downloadData(3L,1366286703641L,1366291572179L);

							now = Calendar.getInstance().getTimeInMillis() - init;
							out.append(start + "," + now + "\n");
						} while (now <= seconds*1000);
						out.close();
						writer.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			});
			_thread.start();
		}
	}
}

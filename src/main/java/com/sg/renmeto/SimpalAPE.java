/*
 * Static geometry helpers for hit tests, degree and radian conversion, rotation about a point and
 * a simple torque estimate. Degree angles go through getRadian before each Math trig call.
 * getAngle_XY_X gives a 0 to 360 direction that getCorrectionPosXY, getVX, getVY and
 * getAngle_Torque_X build on; getAngle_Torque_X feeds getTorque, and both feed getAngleV.
 */
package com.sg.renmeto;

/**
 * 简单的算法公式类
 */
public class SimpalAPE {

	public static boolean isHitWithCircle(double x1,double y1,int r1,double x2,
			double y2,int r2){
		double tempRange=Math.sqrt(Math.pow((x1-x2),2)+Math.pow((y1-y2),2));
		// Touching counts as a hit: centres 5 apart with radii 3 and 2 give 5 <= 5, true.
		if(tempRange<=r1+r2){
			return true;
		}
		return false;
	}
	public static boolean hit( int rec1BaseX,int rec1BaseY,
			int rec1Width,int rec1Height ,int rec2BaseX,int rec2BaseY,
			int rec2Width,int rec2Height ) {
    	// Each base Y is moved by its height to the opposite edge; the strict comparisons mean
    	// rectangles that only share an edge do not hit, e.g. x 0 width 10 against x 10.
    	rec1BaseY-= rec1Height;
    	rec2BaseY-= rec2Height;
    	
    	if (( rec1BaseX < rec2BaseX + rec2Width ) && ( rec2BaseX < rec1BaseX + rec1Width )) {
    		if (( rec1BaseY < rec2BaseY + rec2Height ) && ( rec2BaseY < rec1BaseY + rec1Height )) {
    			return true;
    		}
    	}
    	return false;
      }
	public static boolean hit( int objx,int objy,int recx,int recy,int w, int h ) {
    	recy-= h;
		// Left and top are inclusive and right and bottom exclusive after recy is shifted by h.
		if (( objx>= recx )  && ( objx <recx + w )) {
			if (( objy >= recy )  && ( objy  < recy + h)) {
				return true;
			}
		}
    	return false;
      }
	public static boolean Hit(double spriteX,double spriteY,int r_way ,double mouseX ,double mouseY) {
		// A square of half side r_way around the sprite, exclusive on the low sides and inclusive
		// on the high sides.
		if((mouseX>spriteX-r_way) && (mouseX<=spriteX+r_way) && (mouseY>spriteY-r_way) && (mouseY<=spriteY+r_way) ) return true;
		else return false;
	}
	/**
	 * 将角度按60度分区，取所在分区的中间角度
	 * @param angle
	 * @return
	 */
	public static double getCorrectionAngle(double angle){
		int temp=(int) (angle);
		// The angle is truncated, then integer division snaps it to its 60-degree band centre:
		// 75.9 becomes 75, then 60, then 90.
		return temp/60*60+30;
	}
	/**
	 * 标准浮点，四舍五入，保留两位小数
	 * @param f
	 * @return
	 */
	public static float myround(double f) {
		// Example: 1.236 becomes 123.6, rounds to 124, and returns 1.24.
		long templ=Math.round(f * 100);      //乘以100后四舍五入.
		float retd=(float) (templ/100.0);      //将四舍五入后的结果除以100.
		return retd;
	}
	public static double myround2(double f) {
		// Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
		long templ=Math.round(f);
		return templ;
	}
	
	/**
	 * 根据两点连线的修正角度，计算距离(x,y)固定长度的修正位置
	 * @param x
	 * @param y
	 * @param angle
	 * @param objx
	 * @param objy
	 * @return
	 */
	public static double[] getCorrectionPosXY(double x,double y,double angle,double objx,double objy){

		double range=32;
		// The point is placed a fixed 32 units from (x,y) along 90 - angle plus the snapped
		// direction to (objx,objy), which is also returned as the third element.
		double tempAngle=getAngle_XY_X( x, y, objx, objy);
		double CorAngle= getCorrectionAngle(tempAngle);
		double x1=x+Math.cos(getRadian(90-angle+CorAngle))*range;
		double y1=y+Math.sin(getRadian(90-angle+CorAngle))*range;
		return new double[]{x1,y1,(90-angle+CorAngle)};
	}
	
	/**
	 * 根据圆心（x1,y1）和在圆形上的点（x2,y2）以及转动的角度（angle）获得新的圆形上的点
	 * @param x1 
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param angle
	 * @return
	 */
	public static float[] getRotationPosXY2(float x1,float y1,float x2,float y2,float angle){
		// The angle is first rounded to two decimals, then the offset from the centre is rotated
		// by the standard 2D rotation matrix: centre (0,0), point (1,0) and 90 give about (0,1).
		float myround = myround(angle);
		float x = x2-x1;
		float y = y2-y1;
		float x3 = (float) (x * Math.cos(myround * Math.PI / 180) - y * Math.sin(myround * (Math.PI / 180)));  
		float y3 = (float) (x * Math.sin(myround * Math.PI / 180) + y * Math.cos(myround * (Math.PI / 180)));  
		x2 = x3 + x1;  
		y2 = y3 + y1;
		float [] xy={x2,y2};
		return xy;
	}
	/**
	 * 根据圆心，和距离圆心的距离,距离X轴的角度，以及圆上静点距离X轴的角度，获得转动后中心点的坐标值
	 * @param L
	 * @param angle1
	 * @param angle2
	 * @return double[2]
	 */
	public static double[] getRotationPosXY(double L,double angle1,double angle2){
		// Polar to Cartesian around the origin using the sum of both angles.
		double x1=L*Math.cos(getRadian(angle1+angle2));
		double y1=L*Math.sin(getRadian(angle1+angle2));
		return new double[]{x1,y1};
	}
	
	/**
	 * 获得两点之间的距离
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	public static double getRange(double x1,double y1,double x2,double y2){
		double x=x2-x1;
		double y=y2-y1;
		return Math.sqrt(x*x+y*y);
	}
	/**
	 * 获得两点连线与X轴的角度(0到360度)
	 * @param x
	 * @param y
	 * @param mx
	 * @param my
	 * @return
	 */
	public static double getAngle_XY_X(double x,double y,double mx,double my){
		double angle = Math.atan2(my - y, mx - x) * 180 / Math.PI;
		// atan2 returns -180 to 180, so negatives are shifted: straight down at -90 becomes 270.
		if (angle < 0) {
			angle = angle + 360;
		}
		
		return angle;
	}
	/**
	 * 求AOB的夹角(小于180度)
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	public static double getAngle_xl(double x1,double y1,double x2,double y2){
		double angle=0;
		double n=x1*x2+y1*y2;
		double m=Math.sqrt(x1*x1+y1*y1)*Math.sqrt(x2*x2+y2*y2);
		// A zero-length vector prints a message and returns 0 rather than dividing by zero.
		if(m==0){
			System.out.println("求两个向量夹角参数错误");
			return 0;
		}
		angle=Math.acos(n/m)*(180/Math.PI);
		return angle;
	}
	/**
	 * 两点之间的弧度
	 * @param x0
	 * @param y0
	 * @param mx
	 * @param my
	 * @return
	 */
	public static float getRadian_XY_X(float x0, float y0, float mx, float my) {
		float direction = (float) Math.atan2(my - y0, mx - x0); 
		return direction;
	}
	
	public static void conforMainCilcle(int x0,int y0,int r1,int angular_velocity,int r2){
		
	}
	public static double getX(int x,int y,int l,int angle){
		return x+l*Math.cos(getRadian(angle));
	}
	public static double getY(int x,int y,int l,int angle){
		return y+l*Math.sin(getRadian(angle));
	}
	/**
	 * @param angle
	 * @return Math.PI 对应180度
	 */
	public static double getRadian(double angle){
		return angle*Math.PI/180;
	}
	/**
	 * @param radian
	 * @return 角度
	 */
	public static double getAngle(double radian){
		return radian*180/Math.PI;
	}

	/**
	 * 根据受力点和方向获得虚拟点坐标点
	 */
	public static double getVX(int srcx,int srcy,int x,int y){
		double L=SimpalAPE.getRange(srcx, srcy, x, y);
		double angle =SimpalAPE.getAngle_XY_X(srcx, srcy,x , y);
		// Extends the point by the same distance in the same direction, so the result equals 2*x -
		// srcx: source (0,0) and point (3,4) give 6.
		return x+Math.cos(getRadian(angle))*L;
	}
	public static double getVY(int srcx,int srcy,int x,int y){
		double L=SimpalAPE.getRange(srcx, srcy, x, y);
		double angle =SimpalAPE.getAngle_XY_X(srcx, srcy,x , y);
		return y+Math.sin(getRadian(angle))*L;
	}
	/**
	 * 受力点，圆心点，矢量点 
	 */
	public static double getAngle_Torque_X(double x1,double y1,
			double x2,double y2,
			double vx ,double vy){
		
		double angle1=getAngle_XY_X(x1,y1,x2,y2);
		double angle2=getAngle_XY_X(0,0, vx,vy);
		// The force direction relative to a line perpendicular to the lever, so getTorque's cosine
		// is largest when the force is perpendicular to the lever.
		double angle=90+angle2-angle1; 
		
		return angle;
	}
	/**
	 * 获得力矩
	 * @param angle
	 * @param vx
	 * @param vy
	 * @return
	 */
	public static double getTorque(double angle ,double vx ,double vy ){
		// The force magnitude times the cosine of that angle.
		return Math.sqrt(vx * vx + vy * vy)*Math.cos(getRadian(angle));
	}
	public static double getAngleV(double x1,double y1,
			double x2,double y2,double vx,double vy ,double L){
		double tempAngle= SimpalAPE.getAngle_Torque_X(x1,y1,x2,y2, vx,vy);
		double torque= SimpalAPE.getTorque(tempAngle, vx, vy);  
		
		// The torque is scaled by 100 and divided by the lever length L, which must be nonzero.
		return 100*torque/L;
	}
	public static double getAngle(double[] dPoint) {
		// dPoint holds three points as x,y pairs; s1 and s2 run from the middle point to the
		// others and s3 joins the outer two, so the result is the angle at the middle point.
		double s1 = Math.sqrt(Math.pow(dPoint[0] - dPoint[2], 2)
				+ Math.pow(dPoint[1] - dPoint[3], 2));
		double s2 = Math.sqrt(Math.pow(dPoint[4] - dPoint[2], 2)
				+ Math.pow(dPoint[5] - dPoint[3], 2));
		double s3 = Math.sqrt(Math.pow(dPoint[0] - dPoint[4], 2)
				+ Math.pow(dPoint[1] - dPoint[5], 2));
		double p = (s1 + s2 + s3) / 2;
		// Heron's formula: for (1,0), (0,0), (0,1), p is about 1.707 and S is 0.5, so atan2(2, 0)
		// gives 90.
		double S = Math.sqrt((p - s1) * p * (p - s2) * (p - s3));

		// sin = 2S/(s1*s2) and cos from the law of cosines, so angles above 90 keep their size.
		return myround(180 * Math.atan2(4 * S, s1 * s1 + s2 * s2 - s3 * s3) / Math.PI);
	}
	public final  static  int R=16;
	
	public final static double angleV = 100; // 是个预想值

}

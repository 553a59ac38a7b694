/*
 * Estimates heart rate in beats per minute from ECG input at 128 Hz, or at 512 Hz taken every
 * fourth sample. Analysis filters the signal, picks its 300 largest absolute peaks and calls
 * SearchQrs twice. The first pass sets the shared median field and a beat count that chooses the
 * peak spacing for the second pass. The rate comes from the mean gap between the first and last
 * QRS positions that remain.
 */
package com.ixreno;

public class CECG
{ 
	double median;
	
	int Analysis(double[] ecg0, int length, int hz)
	{
		double[] ecg = null;
		if (hz == 128)
			ecg = ecg0;
		int pr = 0;
		if (hz == 512)
		{
			// Sample i of the reduced signal is ecg0[4*i], so ecg0 needs at least 5117 values.
			int dis = 4;
			ecg = new double[1280];
			for (int i = 0; i < 1280; i++)
			{
				ecg[i] = ecg0[i * dis];
			}

		}
		int n = 100;
		int[] locQRS = new int[n];
		//对心电数据做对称滤波
		double[] signal = new double[1280];
		double[] signal0 = new double[1280];
		double c0, c1, c2;
		c0 = -0.399043442233811;
		c1 = 0.161809354279497;
		c2 = 0.001997837703367;

		double c3=0.035363081095826;
		int j;
		// Centre weight c0 plus mirrored pairs at distances 2, 3 and 4; the five-sample margin
		// keeps j±4 in range and leaves those edges at 0.
		for(j = 5; j < length - 5; j++)
			{
				signal0[j] = ecg[j] * c0 + (ecg[j - 2] + ecg[j + 2]) * c1+(ecg[j - 3] + ecg[j + 3]) * c3 + (ecg[j - 4] + ecg[j + 4]) * c2;
				signal[j] = Math.abs(signal0[j]);
			}

		double max = 0;
		int loc = 0;
		//------------------------------------------------------------
		//找前300个最大值，每找到一个就将其置０
		double[] AMP = new double[300];//需要找出的最大值
		int[] LOC = new int[300];//最大值所在的位置
		int[] LOC1 = new int[300];//最大值位置的副本
		int[] LOC2 = new int[300];//第二次搜索使用的最大值位置
		int tt,kk;
		// Each pass takes the largest remaining magnitude and zeroes it, so LOC holds positions in
		// falling amplitude; once only zeros remain, the later entries get position 0.
		for (tt = 0; tt < 300; tt++)
		{
			max = 0;
			loc = 0;
			for (kk = 0; kk < length; kk++)
			{			
				if (signal[kk] > max)
					{
					max = signal[kk];
					loc = kk;
					}
			}
			AMP[tt] = max;
			LOC[tt] = loc;
			LOC1[tt] = LOC[tt];
			// LOC2 keeps an untouched copy because SearchQrs zeroes entries of the array it is
			// given, and the second pass must start again from all 300 peaks.
			LOC2[tt] = LOC[tt];
			signal[loc] = 0;
		}
		for (int z = 0; z < 300; z++)
		{
		LOC2[z] = LOC1[z];
		}
		//第一次计算ＱＲＳ波
		int t = SearchQrs(1, 45, locQRS, signal0, LOC);
		//对搜索到的QRS波定位进行差值运算，除去和前一极大值同一个QRS波的重复极大值
		int i1;

		sort(locQRS, t);
		// Only the count t and the median field carry over from the first pass; its positions are
		// cleared here.
		for (i1 = 0; i1 < 100; i1++)
		{
				locQRS[i1] = 0;
		}
		//第二次计算ＱＲＳ波群，进行残留的错误波消除
		int re = 50;
		// More first-pass beats mean shorter RR gaps, so the merge distance shrinks: 50 samples
		// for t up to 13, 40 for 14 or 15, and 22 above that.
		if (t > 13)
			re = 40;
		if (t > 15)
			re = 22;
		t = SearchQrs(2, re, locQRS, signal0, LOC2);
		sort(locQRS, t);
		int[] locQRS1 = new int[t];
		for (i1 = 0; i1 < t; i1++)
		{

			locQRS1[i1] = locQRS[i1];
		}

		if (hz == 512)
		{
			for (i1 = 0; i1 < t; i1++)
			{
				locQRS1[i1] = locQRS1[i1] * 4;
			}
		}

		//计算平均心率
		int hr = 0;
		if (t > 1)
		{
			// At 128 Hz, QRS at 100 and 1100 with t = 11 gives adjRR = 1000/10 = 100 and hr =
			// 7680/100 = 76 by integer division; fewer than two beats leave hr at 0.
			int adjRR = (locQRS1[t - 1] - locQRS1[0]) / (t - 1);//计算出平均RR间期
			if (adjRR != 0)
				hr = 60 * hz / adjRR;
		}
		pr = hr;

				return pr;
			}
			//----------------------------------------------------------------------------
			//QRS定位函数
			//输入参数：int stage,QRS波检查阶段，1-初期检查(计算中值)，2-做校正检查(沿用中值)
			//          int nrds,两个极大值点的最小间距
			//          xo,输出的QRS波群极大值点横坐标
			//          x,滤波后的心电数据
			//          xm,LOC数组数据，即搜索的前300个极大值点
			//返回值：检查出的QRS波个数，其他阶段返回0

	int SearchQrs(int stage, int nrds, int[] xo, double[] x, int[] xm)
		{
			if (stage != 1 && stage != 2)
				return 0;
			final int n = 300;
			int i,j;
			int[] LOC = new int[n];

			// Peaks arrive in falling amplitude, so of two positive positions within nrds samples
			// the later, smaller one is zeroed.
			for(i=0;i<=n-2;i++)
				{
					for(j = i + 1; j <= n - 1; j++)
						{
							if((Math.abs(xm[i] - xm[j]) <= 1 * nrds) && (xm[i] > 0) && (xm[j] > 0)) //两极大值点间距不大于nrds时，归零后一个点
								{
									xm[j] = 0;
								}
						}
				}
			j = 0;
			int t = 0;
			for (i = 0; i < n; i++)
			{
				// Keeps positions 8 to 1272 only, capped at 100, which also bounds the 100-slot
				// arrays in median() and xo.
				if (xm[i] > 7 && t < 100 && xm[i] < 1273)
				{
					LOC[j++] = xm[i]; //第一次修正后将点放到数组loc中
					t++;
				}
			}

			int t1 = t;
			if (stage == 1)
				median = median(x, t, LOC);
			//第二阶段沿用第一阶段的中值，且至少需要两个点
			if (stage == 1 ? t > 0 : t > 1)
			{
				for (int s = 0; s < t; s++)
				{
					i = LOC[s];
					// Drops peaks at or below 45% of the median; t1 counts the survivors, which
					// are exactly the entries packed into xo below.
					if (i > 0 && Math.abs(x[i]) <= 0.45 * median) //去除幅度过小的点
					{
						LOC[s] = 0;
						if (t1 >= 1)
							t1--;
					}
				}
			}
			int s1 = 0;
			for (i = 0; i < t; i++)
			{
				if (LOC[i] > 0 && LOC[i] < 1273)
					xo[s1++] = LOC[i];
			}

		return t1;

	}

	//-----------------------------------------------------
	//将数组中的数据按大小排序(automatic)
	void sort(int[] arr, int length)
	{
		int temp;
		for (int i = 0; i < length - 1; i++)
		{
			for (int j = 0; j < (length - 1 - i); j++)
			{
				if (arr[j] > arr[j + 1])
				{
					temp = arr[j];
					arr[j] = arr[j + 1];
					arr[j + 1] = temp;
				}

			}

		}

	}

	//求中值计算函数
	double median(double[] inp, int len, int[] xlo)
	{
		int i, k, j;
		double y = 0;
		double[] p1 = new double[100];
		double[] p0 = new double[100];

		for (i = 0; i < len; i++)
			p0[i] = Math.abs(inp[xlo[i]]);

		for (i = 0; i < len; i++)
		{
			p1[i] = p0[i];
		}
		sort_descend(p1, len);

		// The centre of the descending values is then averaged with 75% of the fifth largest
		// value, or of the third or first when there are fewer. For 10,8,6,4,2 the centre is 6 and
		// the result is 0.5*(6+1.5) = 3.75. A len of 1 or 2 gives a centre of 0.
		if (len % 2 == 0)
		{
			if ((k = len / 2) > 1)
				y = 0.5 * (p1[k - 1] + p1[k]); //偶数取中值
			else
				y = 0;
		}
		else
		{
			if ((k = (len + 1) / 2 - 1) > 0)
				y = p1[k]; //奇数取中值
			else
				y = 0;
		}
		if (len > 4)
			y = 0.5 * (y + 0.75 * p1[4]);
		else if (len > 2)
			y = 0.5 * (y + 0.75 * p1[2]);
		else
			y = 0.5 * (y + 0.75 * p1[0]);

		return y;
	}

	//-----------------------------------------------------
	//将数组中的数据按大小排序(降序 automatic)
	void sort_descend(double[] arr, int length)
	{
		double temp;
		for (int i = 0; i < length - 1; i++)
		{
			for (int j = 0; j < (length - 1 - i); j++)
			{
				if (arr[j] <= arr[j + 1])
				{
					temp = arr[j];
					arr[j] = arr[j + 1];
					arr[j + 1] = temp;
				}

			}

		}

	}
	
	
}

p37
- Delay -
false
- Duration -
500
500
- Count -
0
24
- Emission -
0
0
40
60
false
1
1
1
0
- Life -
0
0
300
600
false
1
1
1
0
- Life Offset -
false
- X Offset -
false
- Y Offset -
false
- Spawn Shape -
point
- Spawn Width -
0
0
0
0
false
1
1
1
0
- Spawn Height -
0
0
0
0
false
1
1
1
0
- Scale -
0
0
12
20
false
1
1
1
0
- Velocity -
true
0
0
60
140
false
1
1
1
0
- Angle -
true
0
0
0
360
false
1
1
1
0
- Rotation -
false
- Wind -
false
- Gravity -
false
- Tint -
3
1
0.2
0.84
1
0
- Transparency -
0
0
1
1
false
2
1
0
2
0
1
- Options -
false
false
false
true
false
- Image Paths -
particle.png

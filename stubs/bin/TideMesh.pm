# Stand-in code shared by stubs/bin/tidecor and stubs/bin/constituentinterpolator, the
# replacements for the two outside tide prediction programs of the install folder.
#
# Both are run as: <program> <config file> <input file> <output file>
#
# Config file (written by TidecorSetup), one name=value a line:
#   meshdir=<mesh data folder, ending in />  depth=<depth level>  extension=s2c|v2c
#   constituents=<names, comma separated; empty or None: all in the mesh data>
# Input file, one point a line (blank lines skipped):
#   lon lat year yearday hour minute second        (time in GMT)
# Mesh data folder ('#' lines are comments):
#   mesh.nod          node lon lat                  (nodes numbered from 1)
#   mesh.ele          node1 node2 node3             (one triangle a line)
#   <depth>.s2c       header "node C1 C2 ...", then per node: node amp phase (per constituent)
#   <depth>.v2c       header "node C1 C2 ...", then per node: node uamp uphase vamp vphase (per
#                     constituent); amplitudes in m or m/s, phases in degrees GMT.
# Each constituent is interpolated linearly (as a*cos(p), a*sin(p)) inside the triangle holding
# the point. A point outside the mesh ends the program with a message on stderr and exit(-16)
# (240 as the system reports it).
package TideMesh;
use strict;
use warnings;
use Time::Local qw(timegm);

my $PI = 4 * atan2(1, 1);

# Speeds in degrees per hour
my %SPEED = (M2 => 28.9841042, S2 => 30.0, N2 => 28.4397295, K2 => 30.0821373,
	K1 => 15.0410686, O1 => 13.9430356, P1 => 14.9589314, Q1 => 13.3986609, M4 => 57.9682084);

my $prog;

sub fail {
	my ($msg, $code) = @_;
	print STDERR "$prog: $msg\n";
	exit $code;
}

# The lines of a file split into columns, without blank and comment lines
sub rows {
	my ($file) = @_;
	open(my $fh, '<', $file) or fail("can not read $file: $!", 1);
	my @rows;
	while (<$fh>) {
		next if /^\s*(#|$)/;
		push @rows, [split];
	}
	close $fh;
	return @rows;
}

sub main {
	($prog) = @_;
	fail("usage: $prog config input output", 1) unless @ARGV == 3;
	my ($cfgfile, $infile, $outfile) = @ARGV;

	my %cfg;
	open(my $cfh, '<', $cfgfile) or fail("can not read $cfgfile: $!", 1);
	while (<$cfh>) {
		$cfg{$1} = $2 if /^\s*(\w+)=(.*?)\s*$/;
	}
	close $cfh;
	my $dir = $cfg{meshdir};
	my $ext = $cfg{extension} || 's2c';
	my $nval = $ext eq 'v2c' ? 4 : 2;

	my %node = map { $_->[0] => [$_->[1], $_->[2]] } rows("${dir}mesh.nod");
	my @tri = rows("${dir}mesh.ele");
	my ($head, @data) = rows("$dir$cfg{depth}.$ext");
	my @names = @$head[1 .. $#$head];
	my %col = map { $names[$_] => $_ } 0 .. $#names;
	my %val = map { $_->[0] => $_ } @data;

	my @chosen = grep { $_ ne '' } split /\s*,\s*/, ($cfg{constituents} // '');
	@chosen = @names if !@chosen || (@chosen == 1 && lc($chosen[0]) eq 'none');
	for (@chosen) {
		fail("constituent $_ is not in the mesh data", 1) unless exists $col{$_};
		fail("no speed known for constituent $_", 1) if $prog eq 'tidecor' && !exists $SPEED{$_};
	}

	# Find each point's triangle and weights first: a point outside writes nothing
	my @points;
	for my $row (rows($infile)) {
		my ($x, $y) = @$row;
		fail("input line \"@$row\" is not lon lat year yearday hour minute second", 1)
			unless @$row >= 7 && !grep { !/^[-+]?[\d.]+(e[-+]?\d+)?$/i } @$row[0 .. 6];
		my $found;
		for my $t (@tri) {
			my ($p1, $p2, $p3) = map { $node{$_} } @$t;
			my $d = ($p2->[1] - $p3->[1]) * ($p1->[0] - $p3->[0]) + ($p3->[0] - $p2->[0]) * ($p1->[1] - $p3->[1]);
			my $w1 = (($p2->[1] - $p3->[1]) * ($x - $p3->[0]) + ($p3->[0] - $p2->[0]) * ($y - $p3->[1])) / $d;
			my $w2 = (($p3->[1] - $p1->[1]) * ($x - $p3->[0]) + ($p1->[0] - $p3->[0]) * ($y - $p3->[1])) / $d;
			my $w3 = 1 - $w1 - $w2;
			if ($w1 >= -1e-9 && $w2 >= -1e-9 && $w3 >= -1e-9) {
				$found = [$t, [$w1, $w2, $w3]];
				last;
			}
		}
		fail("position $x $y is outside the mesh", -16) unless $found;
		push @points, [$row, @$found];
	}

	open(my $out, '>', $outfile) or fail("can not write $outfile: $!", 1);
	for my $p (@points) {
		my ($row, $t, $w) = @$p;
		my @in = @$row[0 .. 6];
		# Amplitude and phase of each chosen constituent at the point
		my %ap;
		for my $c (@chosen) {
			my @res;
			for (my $k = 0; $k < $nval; $k += 2) {
				my ($re, $im) = (0, 0);
				for my $i (0 .. 2) {
					my $v = $val{$t->[$i]};
					my ($a, $ph) = ($v->[1 + $col{$c} * $nval + $k], $v->[2 + $col{$c} * $nval + $k]);
					$re += $w->[$i] * $a * cos($ph * $PI / 180);
					$im += $w->[$i] * $a * sin($ph * $PI / 180);
				}
				my $ph = atan2($im, $re) * 180 / $PI;
				push @res, sqrt($re * $re + $im * $im), $ph < 0 ? $ph + 360 : $ph;
			}
			$ap{$c} = \@res;
		}
		if ($prog eq 'tidecor') {
			# Hours since 1 January 1970 00:00 GMT
			my ($yr, $yd, $h, $mi, $s) = @in[2 .. 6];
			my $hours = timegm(0, 0, 0, 1, 0, $yr) / 3600 + ($yd - 1) * 24 + $h + $mi / 60 + $s / 3600;
			my @sum = (0) x ($nval / 2);
			for my $c (@chosen) {
				for my $k (0 .. $#sum) {
					my ($a, $g) = @{$ap{$c}}[2 * $k, 2 * $k + 1];
					$sum[$k] += $a * cos(($SPEED{$c} * $hours - $g) * $PI / 180);
				}
			}
			print $out join(' ', (map { sprintf('%.4f', $_) } @sum), @in), "\n";
		} else {
			for my $c (@chosen) {
				my @r = @{$ap{$c}};
				print $out join(' ', $c, @in[0, 1], map { sprintf($_ % 2 ? '%.2f' : '%.4f', $r[$_]) } 0 .. $#r), "\n";
			}
		}
	}
	close $out;
	exit 0;
}

1;
